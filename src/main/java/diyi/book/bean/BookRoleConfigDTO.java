/*
 * Describes one role configured for a book and is filled by Gson from the snake_case keys in each
 * SerializedName. @Keep stops code shrinking from renaming the fields that this reflective mapping
 * needs.
 */
package diyi.book.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class BookRoleConfigDTO implements Serializable {
    @SerializedName("book_config")
    public Integer bookConfig;
    @SerializedName("description")
    public String description;
    @SerializedName("head_image")
    public String headImage;
    @SerializedName("id")
    public Integer id;
    @SerializedName("name")
    public String name;
    @SerializedName("role")
    public String role;
    @SerializedName("role_description")
    public String roleDescription;
}
