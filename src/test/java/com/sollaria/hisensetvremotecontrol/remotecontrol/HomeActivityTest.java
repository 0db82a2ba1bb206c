package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sollaria.voltasacremotecontrol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.sollaria.hisensetvremotecontrol.remotecontrol.Screens.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void homeListsThreeItemsAndEachTapOpensItsTarget() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(100);
        ListView list = home.findViewById(R.id.home_list);

        assertEquals(3, list.getChildCount());
        TextView first = list.getChildAt(0).findViewById(R.id.default_text_view);
        assertEquals("My Saved Remotes", first.getText().toString());
        Spanned title = (Spanned) first.getText();
        assertEquals(1, title.getSpans(0, title.length(), ForegroundColorSpan.class).length);
        assertEquals(View.VISIBLE, home.findViewById(R.id.facebook_banner_container).getVisibility());

        Class<?>[] targets = {LoadingActivity.class, AddRemoteActivity.class, FeedbackActivity.class};
        for (int i = 0; i < targets.length; i++) {
            list.performItemClick(list.getChildAt(i), i, i);
            Intent next = assertStarted(home, targets[i]);
            assertEquals("0", next.getStringExtra("STRING_I_NEED"));
        }
    }
}
