package com.lt.plugin;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lt.app.R;

/**
 * A plain stand-in for the host app's plug-in activity: the navigation bar on top and, below it, an
 * AbsoluteLayout filling the rest, where plug-ins put their views.
 */
public class PluginActivity extends AppCompatActivity {
    private AbsoluteLayout pluginViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        getLayoutInflater().inflate(R.layout.lt_navigation_bar, root, true);
        pluginViews = new AbsoluteLayout(this);
        root.addView(pluginViews, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    public void addView(View view, AbsoluteLayout.LayoutParams params) {
        pluginViews.addView(view, params);
    }

    public void removePlayerById(int id) {
        View view = pluginViews.findViewById(id);
        if (view != null) {
            pluginViews.removeView(view);
        }
    }
}
