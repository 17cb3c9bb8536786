/*
 * Shows the audio titles from a string-array resource in a list. Tapping a row opens
 * PlayerActivity with the row's 1-based number as the "id" extra and the row's text as the "title"
 * extra.
 */
package com.jalvilio.xiaowangzi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class ListActivity extends AppCompatActivity {

    private ListView mListView;
    private ArrayAdapter<String> mAdapter;
    private String[] mlist;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        mlist = getResources().getStringArray(R.array.audio_list);

        mAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,mlist);
        mListView = findViewById(R.id.listView_audio);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
                // Rows are numbered from 1. Position 0 becomes "1", which PlayerActivity plays
                // from the bundled resource, and position 2 becomes "3", which it streams.
                String id = String.valueOf(position + 1);
                Intent intent = new Intent(ListActivity.this,PlayerActivity.class);
                intent.putExtra("id", id);
                // mlist is the same array the adapter displays, so the clicked position indexes
                // the tapped title directly.
                intent.putExtra("title",mlist[position]);
                startActivity(intent);
            }
        });

    }
}
