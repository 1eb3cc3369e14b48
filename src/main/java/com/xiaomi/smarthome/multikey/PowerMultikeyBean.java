/*
 * Carries six string fields of one item (id, room and home ids, name, icon and ai_desc) between
 * JSON, Parcel and value comparison. parse reads items from JSON and toJson writes them back.
 * update refreshes a bean in place, and the Parcelable methods pass beans between Android
 * components. PowerMultikeyList bundles a list of these items with a device image string.
 */
package com.xiaomi.smarthome.multikey;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PowerMultikeyBean implements Parcelable {


    String id;//按路ID 父id
    String room_id;
    String home_id;
    String name;
    String icon;
    String ai_desc;
    public PowerMultikeyBean(String id) {
        this.id = id;
    }

    public String getAi_desc() {
        return ai_desc;
    }

    /**
     * Pairs a parsed item list with an image string, storing the list reference it is given.
     */
    static public class PowerMultikeyList {
        ArrayList<PowerMultikeyBean> list;
        String deviceImg;

        public PowerMultikeyList(ArrayList<PowerMultikeyBean> list, String deviceImg) {
            this.list = list;
            this.deviceImg = deviceImg;
        }
    }

    public String getName() {
        return name;
    }

    /**
     * Parses each element in index order through parse(JSONObject), so the result has exactly
     * array.length() items.
     */
    public static ArrayList<PowerMultikeyBean> parse(JSONArray array) {
        ArrayList<PowerMultikeyBean> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            PowerMultikeyBean bean = parse(array.optJSONObject(i));
            list.add(bean);
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PowerMultikeyBean that = (PowerMultikeyBean) o;
        // TextUtils.equals treats two nulls as equal, so beans with the same missing fields still
        // match. hashCode hashes the same six fields, which keeps it consistent with equals.
        return TextUtils.equals(id, that.id) && TextUtils.equals(room_id, that.room_id) && TextUtils.equals(home_id , that.home_id)
                && TextUtils.equals(name , that.name) && TextUtils.equals(icon , that.icon) && TextUtils.equals(ai_desc , that.ai_desc);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{id, room_id, home_id, name, icon, ai_desc});
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name" , name);
            try {
                // Ids that parse as a long are written as JSON numbers, others as strings. For
                // example, room_id "42" becomes 42, while "" or "abc" throws NumberFormatException
                // and is written unchanged. A null field also throws here, and putting null
                // removes the key, so that key is left out.
                jsonObject.put("room_id" , Long.parseLong(room_id));
            } catch (NumberFormatException e) {
                jsonObject.put("room_id" , room_id);
            }
            try {
                jsonObject.put("home_id" , Long.parseLong(home_id));
            } catch (NumberFormatException e) {
                jsonObject.put("home_id" , home_id);
            }
            jsonObject.put("icon" , icon);
            try {
                jsonObject.put("id" , Long.parseLong(id));
            } catch (NumberFormatException e) {
                jsonObject.put("id" , id);
            }
            jsonObject.put("ai_desc" , ai_desc);
        } catch (JSONException e) {

        }
        // A JSONException from any put is swallowed, so the object keeps whatever keys were added
        // before it.
        return jsonObject;
    }

    /**
     * Copies every field except id, so the bean keeps its identity while taking the other values;
     * bean must not be null.
     */
    public void update(PowerMultikeyBean bean){
        name = bean.name;
        home_id = bean.home_id;
        room_id= bean.room_id;
        icon= bean.icon;
        ai_desc=bean.ai_desc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order the Parcel constructor reads them. Changing one
        // order without the other shifts every value into the wrong field.
        dest.writeString(id);
        dest.writeString(room_id);
        dest.writeString(home_id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(ai_desc);
    }

    protected PowerMultikeyBean(Parcel in) {
        id = in.readString();
        room_id = in.readString();
        home_id = in.readString();
        name = in.readString();
        icon = in.readString();
        ai_desc = in.readString();
    }

    public static final Creator<PowerMultikeyBean> CREATOR = new Creator<PowerMultikeyBean>() {
        @Override
        public PowerMultikeyBean createFromParcel(Parcel in) {
            return new PowerMultikeyBean(in);
        }

        @Override
        public PowerMultikeyBean[] newArray(int size) {
            return new PowerMultikeyBean[size];
        }
    };


    @NonNull
    public static PowerMultikeyBean parse(JSONObject jsonObject) {
        // The constructor argument from "bean" is replaced on the next line, so the stored id
        // comes from the "id" key. optString returns an empty string for a missing key, so missing
        // fields become "" rather than null.
        PowerMultikeyBean bean = new PowerMultikeyBean(jsonObject.optString("bean"));
        bean.id = jsonObject.optString("id");
        bean.name = jsonObject.optString("name");
        bean.room_id = jsonObject.optString("room_id");
        bean.home_id = jsonObject.optString("home_id");
        bean.icon = jsonObject.optString("icon");
        bean.ai_desc = jsonObject.optString("ai_desc");
        return bean;
    }


}
