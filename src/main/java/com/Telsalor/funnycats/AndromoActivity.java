package com.Telsalor.funnycats;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens from the app's other version: sets the content view through
 * setContentView(), shows the title in the action bar and takes Up to the parent screen.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    /**
     * Called by onCreate right after super and before the action bar is looked up.
     */
    protected abstract void setContentView();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract boolean getHandleCustomWindowColor();

    /** Class names of the screens that Up may return to, the first one taken. */
    public abstract String[] getParentClassNamesArray();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isParentReachable();

    protected abstract boolean isToolbarEnabled();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        ActionBar actionBar = getSupportActionBar();
        // The Up arrow shows only when the toolbar is on and a parent is reachable. A missing
        // action bar is skipped.
        if (isToolbarEnabled() && actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
        }
    }

    protected void setToolbarTitle(int titleRes) {
        setTitle(titleRes);
    }

    /** Hook for ads that load after the screen is shown; the base has none. */
    public void onDelayedAdLoad() {
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Needs a non-empty parents array whenever isParentReachable is true. CLEAR_TOP brings
        // back an instance of the first parent already on the stack and closes the screens above
        // it. This screen also finishes.
        if (item.getItemId() == android.R.id.home && isParentReachable()) {
            Intent up = new Intent().setClassName(this, getParentClassNamesArray()[0]);
            startActivity(up.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Tells whether a screen's parent is there for Up to return to. */
    public static class NavigationHelper {
        /** In the "material" style that these screens use, Up leads to the first parent class. */
        public boolean isReachable(AndromoActivity activity, String navigationStyle) {
            // True only when the first parent class can be loaded; an empty array gives false.
            String[] parents = activity.getParentClassNamesArray();
            try {
                return parents.length > 0 && Class.forName(parents[0]) != null;
            } catch (ClassNotFoundException e) {
                return false;
            }
        }
    }
}
