/*
 * Screen that shows a drawer holding a two-entry options list, built through FloorsAdapter. The
 * header icon toggles the left drawer open or closed, and the back key is ignored.
 */
package com.norbelor.activities;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import com.norbelor.adapters.FloorsAdapter;
import com.norbelor.app.R;

public class DeleteActivity extends BaseActivity implements View.OnClickListener {

    private ListView listOptions;
    private DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initUI();
    }

    private void initUI() {

        setContentView(R.layout.delete);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        findViewById(R.id.img_Drawer).setOnClickListener(this);
        setupOptionsList();

    }


    /**
     * Empty on purpose: back neither finishes this activity nor closes the drawer.
     */
    @Override
    public void onBackPressed() {
    }

    private void setupOptionsList() {
        listOptions = (ListView) findViewById(R.id.list_OptionsMenu);
        // These two strings are the only rows FloorsAdapter receives, in this order.
        String[] values = {"help", "contact"};
        FloorsAdapter floorsAdapter = new FloorsAdapter(this, values);
        listOptions.setAdapter(floorsAdapter);
    }




    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    public void onClick(View view) {
        // Only the drawer icon is registered here, so there is no other case and no break is
        // needed.
        switch (view.getId()) {
            case R.id.img_Drawer:
                if (drawer.isDrawerOpen(Gravity.LEFT)) {
                    drawer.closeDrawer(Gravity.LEFT);
                } else {
                    drawer.openDrawer(Gravity.LEFT);
                }
        }
    }
}
