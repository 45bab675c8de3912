/*
 * Shows one article in an embedded WebView and lets a signed-in user like or unlike it and share
 * it through WXUtils. onCreate reads the Article passed under "ARTICLE" and loads its page. It
 * then calls getArticle, whose server copy replaces the shared article field, shows the like row
 * for a logged-in user and sets the icon and count. praiseArticle and shareArticle read that same
 * field, so the like toggle follows the refreshed praised flag. MyWebChromeClient swaps the page
 * for a full-screen video container and back, using the activity's xCustomView and
 * xCustomViewCallback fields.
 */
package com.cyterix.horoscope.activity;

import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.cyterix.horoscope.R;
import com.cyterix.horoscope.databinding.ActivityArticleDetailBinding;
import com.cyterix.horoscope.utils.AppUtils;
import com.cyterix.horoscope.utils.TextUtils;
import com.allania.horoscope.manager.WXUtils;
import com.allania.horoscope.net.ApiCenter;
import com.allania.horoscope.net.model.Article;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleDetailActivity extends AppCompatActivity {

    /**
     * Starts as the copy from the intent, is replaced by the server copy once getArticle succeeds,
     * and is then changed in place by the like handler.
     */
    private Article article;
    /**
     * Data binding for the layout; the WebView, the video container and the like views all sit
     * under its content include.
     */
    private ActivityArticleDetailBinding self;
    /**
     * The page actually loaded, kept so that shareArticle sends the same address the reader sees.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_article_detail);
        article = (Article) getIntent().getSerializableExtra("ARTICLE");
        setSupportActionBar(self.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // JavaScript and DOM storage are turned on so script-driven article pages render; form
        // data is remembered but passwords are not.
        self.content.webview.getSettings().setJavaScriptEnabled(true);
        self.content.webview.getSettings().setUseWideViewPort(true);
        self.content.webview.getSettings().setSavePassword(false);
        self.content.webview.getSettings().setSaveFormData(true);
        self.content.webview.getSettings().setGeolocationEnabled(true);
        self.content.webview.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        self.content.webview.setWebViewClient(new WebViewClient());
        self.content.webview.setWebChromeClient(new MyWebChromeClient());
        // Prefers the server-supplied mobile link; a null or empty link falls back to a page built
        // from the id, e.g. id 42 gives …/articles/42.html.
        url = !TextUtils.isEmpty(article.mobile_link)
                ? article.mobile_link : "http://m.horoscope.example/articles/" + article.id + ".html";
        self.content.webview.loadUrl(url);

        // The like row stays hidden until getArticle confirms there is a current user.
        self.content.praiseLayout.setVisibility(View.GONE);
        getArticle();

        self.content.praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for the opposite of the current state: a praised article is unpraised, an
                // unpraised one praised.
                praiseArticle(!article.praised);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_articles, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the screen, the timeline item shares with type 1 and the session
        // item with type 0; other items go to the superclass.
        boolean res = true;
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_send_wx_timeline) {
            shareArticle(1);
        } else if (item.getItemId() == R.id.action_send_wx_session) {
            shareArticle(0);
        } else {
            res = super.onOptionsItemSelected(item);
        }

        return res;
    }

    private void shareArticle(int shareType) {
        if (article != null) {
            // Only the first cover is used; with no covers the share is skipped without any
            // message.
            String coverUrl = article.covers != null && article.covers.length > 0 ? article.covers[0] : null;
            if (coverUrl != null) {
                WXUtils.getInstance(this).sharePage(this, url, article.title, article.title, coverUrl, shareType);
            }
        }
    }

    private void getArticle() {
        // Fetches the latest article by id; a failed call is ignored, so the like row stays
        // hidden.
        ApiCenter.init().article(article.id).enqueue(new Callback<Article>() {
            @Override
            public void onResponse(Call<Article> call, Response<Article> response) {
                if (response.isSuccessful()) {
                    Article body = response.body();
                    if (body != null) {
                        ArticleDetailActivity.this.article = body;
                        self.content.praiseLayout.setVisibility(AppUtils.getCurrentUser() != null ? View.VISIBLE : View.GONE);
                        self.content.imgPraise.setImageResource(article.praised ? R.drawable.praised : R.drawable.praise_none);
                        // Concatenation turns the int into text, since setText with an int would
                        // be read as a resource id.
                        self.content.txtPraise.setText("" + article.praise_count);
                    }
                }
            }

            @Override
            public void onFailure(Call<Article> call, Throwable t) {
            }
        });
    }

    private void praiseArticle(final boolean praise) {
        // The wanted state picks the endpoint: true posts a praise and false an unpraise, both for
        // the type "article".
        Call<Void> call = praise ? ApiCenter.init().praise("article", article.id) :
                ApiCenter.init().unpraise("article", article.id);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    // The count changes locally only after the server accepts, e.g. 7 becomes 8 on
                    // praise or 6 on unpraise, and the new value is shown.
                    self.content.txtPraise.setText((article.praise_count += praise ? 1 : -1) + "");
                    article.praised = praise;
                    if (!praise) {
                        self.content.imgPraise.setImageResource(R.drawable.praise_none);
                        Toast.makeText(ArticleDetailActivity.this, "已取消赞", Toast.LENGTH_SHORT).show();
                    } else {
                        self.content.imgPraise.setImageResource(R.drawable.praised);
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
            }
        });
    }

    /**
     * Moves a full-screen video view into videoView while it plays, and copies page titles to the
     * activity title.
     */
    public class MyWebChromeClient extends WebChromeClient {
        private Bitmap xdefaltvideo;
        private View xprogressvideo;

        // 播放网络视频时全屏会被调用的方法
        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // 如果一个视图已经存在，那么立刻终止
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            self.content.webview.setVisibility(View.GONE);
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // The player view is kept in videoView and remembered so that onHideCustomView can
            // remove it and tell the callback.
            self.content.videoView.addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
            self.content.videoView.setVisibility(View.VISIBLE);
        }

        // 视频播放退出全屏会被调用的
        @Override
        public void onHideCustomView() {
            if (xCustomView == null)// 不是全屏播放状态
                return;
            // Restores portrait and the page in the reverse order of onShowCustomView; clearing
            // xCustomView lets the next full-screen request through.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            xCustomView.setVisibility(View.GONE);
            self.content.videoView.removeView(xCustomView);
            xCustomView = null;
            self.content.videoView.setVisibility(View.GONE);
            xCustomViewCallback.onCustomViewHidden();
            self.content.webview.setVisibility(View.VISIBLE);
        }

        // 网页标题作为页面标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            ArticleDetailActivity.this.setTitle(title);
        }
    }

    ;
    /**
     * Non-null only while a full-screen video is shown; both chrome callbacks test it.
     */
    private View xCustomView;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 可以后退时后退，注意这后退，并不是退出应用程序
            if (self.content.webview.canGoBack()) {
                self.content.webview.goBack();
                return true;
            }
        }
        // When the page has no history, the key falls through to the default back handling.
        return super.onKeyDown(keyCode, event);
    }
}
