package com.allania.horoscope.model;

import com.allania.horoscope.net.model.User;

/**
 * The signed-in user as stored in table "CURRENT_USER" through CurrentUserDao.
 * <p>
 * It extends User because callers hold the result of AppUtils.getCurrentUser() both as a
 * CurrentUser and as a User. The values live in User's fields (userId in id, headUrl in head_url
 * and so on), so both views agree and starName() is User's own. Only the row id and the login flag
 * are added here.
 */
public class CurrentUser extends User {

    /** The row key, "_id". Not User.id, which holds the server's user id. */
    private long rowId;
    private boolean login;

    public CurrentUser() {
    }

    /** The constructor CurrentUserDao.readEntity calls, in column order. */
    public CurrentUser(long id, String userId, String nickname, String headUrl, boolean login,
                       String token, String accountNum, String accountType, int starId, int sexId,
                       String birthday, String descWord, String createdAt) {
        this.rowId = id;
        this.id = userId;
        this.nickname = nickname;
        this.head_url = headUrl;
        this.login = login;
        this.token = token;
        this.account_num = accountNum;
        this.account_type = accountType;
        this.star_id = starId;
        this.sex_id = sexId;
        this.birthday = birthday;
        this.desc_word = descWord;
        this.created_at = createdAt;
    }

    /**
     * The reverse of User.getModelUser(): a plain User with the same values, for screens that
     * take a User extra. photos and age are not stored, so they stay unset.
     */
    public User getNetUser() {
        User u = new User();
        u.id = id;
        u.nickname = nickname;
        u.head_url = head_url;
        u.star_id = star_id;
        u.sex_id = sex_id;
        u.birthday = birthday;
        u.desc_word = desc_word;
        u.created_at = created_at;
        u.account_num = account_num;
        u.account_type = account_type;
        u.token = token;
        return u;
    }

    public long getId() {
        return rowId;
    }

    public void setId(long id) {
        this.rowId = id;
    }

    public String getUserId() {
        return id;
    }

    public void setUserId(String userId) {
        this.id = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadUrl() {
        return head_url;
    }

    public void setHeadUrl(String headUrl) {
        this.head_url = headUrl;
    }

    public boolean getLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccountNum() {
        return account_num;
    }

    public void setAccountNum(String accountNum) {
        this.account_num = accountNum;
    }

    public String getAccountType() {
        return account_type;
    }

    public void setAccountType(String accountType) {
        this.account_type = accountType;
    }

    public int getStarId() {
        return star_id;
    }

    public void setStarId(int starId) {
        this.star_id = starId;
    }

    public int getSexId() {
        return sex_id;
    }

    public void setSexId(int sexId) {
        this.sex_id = sexId;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getDescWord() {
        return desc_word;
    }

    public void setDescWord(String descWord) {
        this.desc_word = descWord;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public void setCreatedAt(String createdAt) {
        this.created_at = createdAt;
    }
}
