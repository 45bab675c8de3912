/*
 * Serializable user profile with helpers for display text and conversion. starName looks star_id
 * up in CommonDefine.STARS_MAP, sexName turns sex_id into a Chinese label, and getModelUser copies
 * the profile into a CurrentUser.
 */
package com.allania.horoscope.net.model;

import com.cyterix.horoscope.utils.CommonDefine;
import com.allania.horoscope.model.CurrentUser;

import java.io.Serializable;

public class User  implements Serializable {
    public String id;
    public String nickname;
    public String head_url;
    public String[] photos;
    public String desc_word;
    public int sex_id;
    public String birthday;
    /**
     * Starts at 1 rather than 0 unless overwritten, so starName looks up key 1 by default.
     */
    public int star_id = 1;
    public int age;
    public String account_type;
    public String created_at;
    public String token;
    public String account_num;
    public String starName(){
        return CommonDefine.STARS_MAP.get(star_id);
    }

    public String sexName(){
        // Only 0 gives 男 (male); every other value, not just 1, gives 女 (female).
        return sex_id == 0 ? "男" : "女";
    }
    /**
     * The photos and age fields are not copied into the CurrentUser.
     */
    public CurrentUser getModelUser() {
        CurrentUser u = new CurrentUser();
        u.setUserId(id);
        u.setHeadUrl(head_url);
        u.setNickname(nickname);
        u.setStarId(star_id);
        u.setSexId(sex_id);
        u.setBirthday(birthday);
        u.setDescWord(desc_word);
        u.setCreatedAt(created_at);
        u.setAccountNum(account_num);
        u.setAccountType(account_type);
        u.setToken(token);
        return u;
    }
}
