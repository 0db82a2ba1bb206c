/*
 * Holds one menu entry: a title, an optional drawable resource id, and the Activity class it leads
 * to. An id of -1 means no icon, so entries built with the two-argument constructor report
 * hasIcon() as false.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

public class MenuItem
{
   private String title = "";

   private int iconResId = -1;

   private Class activityClass;

   public MenuItem (String title, int iconResId, Class activityClass)
   {
      this.title = title;
      this.iconResId = iconResId;

      this.activityClass = activityClass;
   }

    public MenuItem (String title, Class activityClass)
    {
        this.title = title;
        this.activityClass = activityClass;
    }

   public String getTitle ()
   {
      return this.title;
   }

   public Class getActivityClass ()
   {
      return this.activityClass;
   }

   int getIconResId ()
   {
      return this.iconResId;
   }

   boolean hasIcon ()
   {
      return this.iconResId != -1;
   }


}
