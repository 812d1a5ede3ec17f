/*
 * Singleton that persists the current user. Saving turns a UserData.UserEntity into JSON with Gson
 * and stores it under the "user" key through SPUtils. Loading reads that same key and parses it
 * back into an entity.
 */
package com.ralrilin.auction.global;

import android.content.Context;

import com.ralrilin.auction.bean.UserData;
import com.ralrilin.auction.util.SPUtils;
import com.google.gson.Gson;

public class UserManager {
    public static UserManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public UserData.UserEntity loadUser(Context context){
        String json = SPUtils.init(context).getString("user");
        // Each call builds a new Gson and returns a new entity, so changes to the result take
        // effect only after saveUser.
        return new Gson().fromJson(json,UserData.UserEntity.class);
    }
    public void saveUser(Context context,UserData.UserEntity user){
        String json = new Gson().toJson(user);
        SPUtils.init(context).putString("user",json);
    }


    private UserManager(){

    }

    public static class SingletonHolder{
        /**
         * The instance is created when the holder class is first used, which happens on the first
         * getInstance() call.
         */
        public static UserManager instance = new UserManager();

        public static UserManager getInstance() {
            return instance;
        }
    }

}
