/*
 * Plays one audio track chosen by the "id" and "title" extras from ListActivity, with the
 * MusicPlayerView acting as a play/pause toggle. onCreate calls initView before initMusic, so the
 * maximum that initMusic sets for track "1" replaces the default of 320. The isPlaying flag is
 * shared by the click handler, startMusic and pauseMusic, which keep the player and the view in
 * step. The MediaPlayer is released in onDestroy.
 */
package com.jalvilio.xiaowangzi;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import co.mobiwise.library.MusicPlayerView;

import java.io.IOException;

public class PlayerActivity extends AppCompatActivity {

    private MediaPlayer mMediaPlayer;
    private MusicPlayerView mMusicPlayerView;
    private TextView mTextView_title;


    private boolean isPlaying = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        String id = getIntent().getStringExtra("id");
        initView();
        initMusic(id);

    }

    /**
     * For id "1" the player is built from a raw resource. Any other id is put into a stream
     * address, and prepare() blocks until that source is ready. On IOException only a toast is
     * shown and the stack trace is printed.
     */
    private void initMusic(String id) {
        // The first track is bundled with the app; the others are streamed
        if(id.equals("1")){
            // Replaces the 320 maximum set in initView, for the bundled track only.
            mMusicPlayerView.setMax(217);
            mMediaPlayer = MediaPlayer.create(this,R.raw.audio);
        }else{
            try {
                String url = "http://www.storyhost.example/xiaowangzi/"+ id +".mp3";
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setDataSource(url); // 设置数据源
                mMediaPlayer.prepare();

            } catch (IOException e) {
                Toast.makeText(this,"网络出错!",Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    private void initView() {
        String title = getIntent().getStringExtra("title");
        mTextView_title = findViewById(R.id.textView_player_title);
        mTextView_title.setText(title);
        mMusicPlayerView = findViewById(R.id.mpv);
        mMusicPlayerView.setMax(320);
        mMusicPlayerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isPlaying starts false, so the first tap starts playback, the second pauses it,
                // and so on.
                if(!isPlaying){
                    startMusic();
                }else{
                    pauseMusic();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        mMediaPlayer.release();
        super.onDestroy();
    }

    private void pauseMusic() {
        mMediaPlayer.pause();
        mMusicPlayerView.stop();
        isPlaying = false;
    }

    private void startMusic() {
        mMediaPlayer.start();
        mMusicPlayerView.start();
        isPlaying =true;
    }

}
