/*
 * Comment input overlay. startComment shows the view, raises the keyboard and arms the send button
 * for one target. A tap posts the text through ApiCenter, and the asynchronous reply hides the
 * overlay and reports to the caller's CommentCallback. The hosting context must be an Activity,
 * because both keyboard helpers cast it to one.
 */
package com.allania.horoscope.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.cyterix.horoscope.R;
import com.cyterix.horoscope.databinding.ViewSendCommentBinding;
import com.allania.horoscope.net.ApiCenter;
import com.allania.horoscope.net.model.Comment;
import com.allania.horoscope.net.model.ObjectType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发评论组件
 */
public class SendCommentView extends RelativeLayout {

    private CommentCallback callback;

    /**
     * The view to show
     */
    public ViewSendCommentBinding layout;

    public SendCommentView(Context context) {
        super(context);
        init(null, 0);
    }

    public SendCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SendCommentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * 初始化布局
     */
    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.SendCommentView, defStyle, 0);
        // The styled attributes are released right after they are obtained, and the array must not
        // be touched after recycle.
        a.recycle();

        // Set up layout binding
        layout = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                com.allania.horoscope.R.layout.view_send_comment, this, true);

        // Set up action listener
        layout.getRoot().setOnClickListener((v) -> hide());

        // 监听文字输入和评论按钮的可用状态
        layout.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character, including a single space, counts as text, so blank-looking
                // comments can still be sent.
                if (s != null && s.toString().length() > 0) {
                    layout.btnSend.setEnabled(true);
                } else {
                    layout.btnSend.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Each call replaces the send button's click listener, so a tap uses the type, id and callback
     * from the most recent call.
     */
    public void startComment(ObjectType type, String objectId, CommentCallback callback) {
        setVisibility(View.VISIBLE);
        showSoftInput();
        layout.editText.setText("");
        layout.btnSend.setEnabled(false);
        layout.btnSend.setOnClickListener(
                (v) -> {
                    // The button is disabled and relabelled 评论中 before the request, so a second
                    // tap cannot post the same text again while the call is in flight.
                    layout.btnSend.setEnabled(false);
                    layout.btnSend.setText("评论中");
                    // Call send comment API
                    ApiCenter.init().sendComment(
                            type.name,
                            objectId,
                            layout.editText.getText().toString()).enqueue(new Callback<Comment>() {
                        @Override
                        public void onResponse(Call<Comment> call, Response<Comment> response) {
                            // Every outcome closes the overlay first, which also re-enables the
                            // button and restores its 评论 label for the next session.
                            hide();
                            if (response.isSuccessful()) {
                                if (callback != null) {
                                    callback.onSuccess(response.body());
                                }
                            } else {
                                // A non-2xx reply is passed to ApiCenter.makeText before the
                                // caller hears onFailed.
                                ApiCenter.makeText(getContext(), response);
                                if (callback != null) {
                                    callback.onFailed();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<Comment> call, Throwable t) {
                            // Network or conversion failures close the overlay and report onFailed
                            // without showing a message here.
                            hide();
                            if (callback != null) {
                                callback.onFailed();
                            }
                        }

                    });
                });
    }

    private void hide() {
        setVisibility(View.GONE);
        layout.btnSend.setEnabled(true);
        layout.btnSend.setText("评论");
        hideSoftInput();
    }

    /**
     * Focus is dropped at once, and the keyboard request runs 100 ms later on the thread that
     * created the Handler. The window token comes from the Activity's decor view.
     */
    private void hideSoftInput() {
        layout.editText.clearFocus();
        new Handler().postDelayed(
                () -> {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    View v = ((Activity) getContext()).getWindow().peekDecorView();
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                },
                100);
    }

    /**
     * Works like hideSoftInput: focus moves to the field now, and the show request follows 100 ms
     * later through the Activity's decor view.
     */
    private void showSoftInput() {
        layout.editText.requestFocus();
        new Handler().postDelayed(
                () -> {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    View v = ((Activity) getContext()).getWindow().peekDecorView();
                    imm.showSoftInput(v, 0);
                },
                100);
    }

    /**
     * Each send ends in exactly one of these. onSuccess receives response.body() as parsed, which
     * Retrofit can leave null for an empty body.
     */
    public interface CommentCallback {
        void onFailed();
        void onSuccess(Comment comment);
    }

}
