/*
 * Lets the user edit a profile's nickname, signature and birthday and save it to the server.
 * onCreate takes the User passed under "USER", draws it with refreshView, and then fetches the
 * current copy by id. That copy replaces the user field and enables the save button. The three
 * dialog methods only change the user field in memory and redraw. Nothing is sent until
 * putUserInfo runs from the save button, and a save that returns a body closes the screen.
 */
package com.cyterix.horoscope.activity;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cyterix.horoscope.R;
import com.cyterix.horoscope.databinding.ActivityEditInfoBinding;
import com.cyterix.horoscope.databinding.ItemCalendarViewBinding;
import com.cyterix.horoscope.utils.TextUtils;
import com.allania.horoscope.net.ApiCenter;
import com.allania.horoscope.net.model.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditInfoActivity extends AppCompatActivity {

    /**
     * Working copy: dialog edits land here and putUserInfo sends it whole; a fetch or save
     * response replaces it.
     */
    private User user;
    private ActivityEditInfoBinding self;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        self = DataBindingUtil.setContentView(this, R.layout.activity_edit_info);
        user = (User) getIntent().getSerializableExtra("USER");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        refreshView();
        fetchUserInfo();
    }


    /**
     * Redraws every row from the current user and sets the save listener again, which replaces the
     * one set before.
     */
    private void refreshView() {
        self.info.itemBirthday.layout.txtDesc.setText(user.birthday);
        self.info.itemStar.layout.txtDesc.setText(user.starName());
        self.info.itemNickname.layout.txtDesc.setText(user.nickname);
        self.info.itemSex.layout.txtDesc.setText(user.sexName());
        self.info.itemDesc.layout.txtDesc.setText(user.desc_word);

        self.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                putUserInfo();
            }
        });
    }

    public void showEditNicknameDialog(View view) {
        final EditText et = new EditText(this);
        et.setText(user.nickname);
        // Puts the cursor at the end of the current nickname.
        et.setSelection(user.nickname.length());
        new AlertDialog.Builder(this).setTitle("修改昵称").setView(
                et).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int button) {
                String input = et.getText().toString();
                // An empty entry only shows a toast and leaves the nickname unchanged; the dialog
                // still closes, as positive buttons dismiss by default.
                if (input.equals("")) {
                    Toast.makeText(getApplicationContext(), "昵称不能为空！" + input,
                            Toast.LENGTH_LONG).show();
                }
                else {
                    user.nickname = et.getText().toString();
                    refreshView();
                }
            }
        }).setNegativeButton("取消", null).show();
    }


    public void showEditDescWordDialog(View view) {
        final EditText et = new EditText(this);
        et.setLines(3);
        // The signature may be null or empty, so the text and the cursor are set only when there
        // is something to show.
        if (!TextUtils.isEmpty(user.desc_word)) {
            et.setText(String.valueOf(user.desc_word));
        }
        if (user.desc_word != null) {
            et.setSelection(user.desc_word.length());
        }

        new AlertDialog.Builder(this).setTitle("编辑个性签名").setView(
                 et).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int button) {
                    String input = et.getText().toString();
                    if (input.equals("")) {
                        Toast.makeText(getApplicationContext(), "个性签名不能为空！" + input,
                                Toast.LENGTH_LONG).show();
                    }
                    else {
                        user.desc_word = et.getText().toString();
                        refreshView();
                    }
                }
            }).setNegativeButton("取消", null).show();
    }

    public void showEditBirthdayDialog(View view) {
        final ItemCalendarViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_calendar_view, null, false);
        // A missing birthday gets a default on the user itself, so the split below always has a
        // date to parse.
        if (TextUtils.isEmpty(user.birthday)) {
            user.birthday = "1990-01-01";
        }
        // Expects year-month-day; the picker's months are zero-based, so "1990-01-01" opens at
        // year 1990, month index 0, day 1.
        String[] date = user.birthday.split("-");
        binding.calendar.updateDate(Integer.parseInt(date[0]),
                Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));

        new AlertDialog.Builder(this)
                .setTitle("编辑出生日期")
                .setView(binding.getRoot())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Writes back with a one-based month and no zero padding, e.g. 5 March
                        // 1990 becomes "1990-3-5".
                        user.birthday = binding.calendar.getYear() + "-" +
                                (binding.calendar.getMonth() + 1) + "-" +
                                binding.calendar.getDayOfMonth();
                        refreshView();
                    }
                }).setNegativeButton("取消", null).show();
    }

    private void fetchUserInfo() {
        // On success the server copy replaces the local one and saving is enabled; on failure
        // nothing changes.
        ApiCenter.init().user(user.id).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.isSuccessful() && response.body() != null) {
                    user = response.body();
                    self.btnSave.setEnabled(true);
                    refreshView();
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {

            }
        });
    }

    private void putUserInfo() {
        // Disabled while the request runs, so a second tap cannot send another save.
        self.btnSave.setEnabled(false);
        self.btnSave.setText("保存中");
        ApiCenter.init().putUser(user.id, user).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // Restored before the result is checked, so the button works again after any
                // response.
                self.btnSave.setEnabled(true);
                self.btnSave.setText("保存");
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        user = response.body();
                        refreshView();
                        Toast.makeText(EditInfoActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                        // Only a successful response with a body closes the screen; a successful
                        // one with no body leaves it open without a message.
                        finish();
                    }
                } else {
                    ApiCenter.makeText(EditInfoActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                self.btnSave.setEnabled(true);
                self.btnSave.setText("保存");
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = true;
        if (item.getItemId() == android.R.id.home) {
            finish();
        }  else {
            res = super.onOptionsItemSelected(item);
        }

        return res;
    }
}
