/*
 * Shows a DraggableGridView holding three fixed text views, each given its text and background
 * colour before being added. It also shows an options menu from menu_album whose settings item is
 * consumed without any action.
 */
package com.music.sohit.musicplayer;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.animoto.android.views.DraggableGridView;
import com.hit.musicplayer.R;

public class Album extends ActionBarActivity {
    DraggableGridView dgv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.albums);
        dgv = (DraggableGridView)findViewById(R.id.album_dgv);
        // Cells appear in the order they are added: "Hello world!", then "HEY!", then "YOU".
        TextView tv = new TextView(this);
        tv.setText("Hello world!");
        tv.setBackgroundColor(Color.CYAN);
        dgv.addView(tv);
        TextView t1 = new TextView(this);
        t1.setBackgroundColor(123);
        t1.setText("HEY!");
        t1.setBackgroundColor(Color.GRAY);
        dgv.addView(t1);
        TextView t2 = new TextView(this);
        t2.setText("YOU");
        t2.setBackgroundColor(Color.BLUE);
        dgv.addView(t2);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_album, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Returning true marks the settings item as handled, so the superclass does not
            // receive it.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
