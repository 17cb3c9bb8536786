/*
 * Home screen with five image buttons that share one click handler. Four of them open
 * WebViewActivity and pass a page address under the "mode" extra. The fifth opens ListActivity for
 * the audio list. initView must run after setContentView, because it looks the views up in that
 * layout.
 */
package com.jalvilio.xiaowangzi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class MainActivity extends Activity implements View.OnClickListener {

    private ImageView mImageView_audio;
    private ImageView mImageView_1_6;
    private ImageView mImageView_7_12;
    private ImageView mImageView_13_18;
    private ImageView mImageView_19_27;

    private final int ONE = 1;
    private final int TWO = 2;
    private final int THREE = 3;
    private final int FOUR = 4;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
    }

    private void initView() {
        mImageView_audio = findViewById(R.id.imageView_Audio);
        mImageView_1_6 = findViewById(R.id.imageView_1_6);
        mImageView_7_12 = findViewById(R.id.imageView_7_12);
        mImageView_13_18 = findViewById(R.id.imageView_13_18);
        mImageView_19_27 = findViewById(R.id.imageView_19_27);

        // All five buttons route to onClick below, which tells them apart by object identity.
        mImageView_1_6.setOnClickListener(this);
        mImageView_7_12.setOnClickListener(this);
        mImageView_13_18.setOnClickListener(this);
        mImageView_19_27.setOnClickListener(this);
        mImageView_audio.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The intent is built before the view is matched. For the audio button it goes unused, and
        // a separate intent to ListActivity is started instead.
        Intent intent =  new Intent(this,WebViewActivity.class);
        // Views are compared by reference against the fields set in initView. A click from any
        // other view matches no branch and starts nothing.
        if(view == mImageView_1_6){
            intent.putExtra("mode","http://www.storyhost.example/article-5385.html");
            startActivity(intent);
        }else if(view == mImageView_7_12){
            intent.putExtra("mode","http://www.storyhost.example/article-5386.html");
            startActivity(intent);
        }else if(view == mImageView_13_18){
            intent.putExtra("mode","http://www.storyhost.example/article-5387.html");
            startActivity(intent);
        }else if(view == mImageView_19_27){
            intent.putExtra("mode","http://www.storyhost.example/article-5388.html");
            startActivity(intent);
        }else if(view == mImageView_audio){
            startActivity(new Intent(this,ListActivity.class));
        }
    }
}
