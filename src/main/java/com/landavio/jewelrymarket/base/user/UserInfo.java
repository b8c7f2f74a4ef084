/*
 * Holds a user's profile fields and token, and compares two instances field by field.
 */
package com.landavio.jewelrymarket.base.user;

public class UserInfo {
    public String userId;
    public String nickName;
    public String sex;
    public String birthday;
    public String mobile;
    public String smallIcon;
    public String bigIcon;
    public String token;

    /**
     * Compares nickName, sex, mobile, token and both icons, ignoring userId and birthday. Because
     * it takes a UserInfo parameter, it overloads Object.equals rather than overriding it.
     */
    public boolean equals(UserInfo other){
        return isequals(this.nickName,other.nickName)
                &&isequals(this.sex,other.sex)
                &&isequals(this.mobile,other.mobile)
                &&isequals(this.token,other.token)
                &&isequals(this.bigIcon,other.bigIcon)
                &&isequals(this.smallIcon,other.smallIcon)
                ;
    }
    /**
     * Two nulls count as equal; a null and a non-null never do.
     */
    private static boolean isequals(String one,String other){
        return one==null?other==null:one.equals(other);
    }
}
