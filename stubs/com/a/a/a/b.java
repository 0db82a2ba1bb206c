// Part of the small working replacement for the outside rating-prompt library (see f): receives
// the text typed into the "sorry" dialog.
package com.a.a.a;

public interface b {
    void a(String text);
}
