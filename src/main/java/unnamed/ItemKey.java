/*
 * Immutable value key of two ints and four strings whose equality and hash cover all six fields,
 * with null strings allowed.
 */
package unnamed;

import android.text.TextUtils;

public final class ItemKey {
    public final int major;
    public final int minor;
    public final String name;
    public final String value;
    public final String extra;
    public final String tag;

    public ItemKey(int major, int minor, String name, String value, String extra, String tag) {
        this.major = major;
        this.minor = minor;
        this.name = name;
        this.value = value;
        this.extra = extra;
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object another) {
        if (this == another) {
            return true;
        }
        // Requires exactly the same class; TextUtils.equals treats two null strings as equal.
        if (another != null && ItemKey.class == another.getClass()) {
            ItemKey that = (ItemKey) another;
            return this.major == that.major && this.minor == that.minor && TextUtils.equals(this.name, that.name) && TextUtils.equals(this.value, that.value) && TextUtils.equals(this.extra, that.extra) && TextUtils.equals(this.tag, that.tag);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, null strings counting as 0, so
        // equal keys hash alike; major 1, minor 2 and four null strings give 30476193.
        int result = this.major;
        result = result * 31 + this.minor;
        result = result * 31 + (this.name != null ? this.name.hashCode() : 0);
        result = result * 31 + (this.value != null ? this.value.hashCode() : 0);
        result = result * 31 + (this.extra != null ? this.extra.hashCode() : 0);
        result = result * 31 + (this.tag != null ? this.tag.hashCode() : 0);
        return result;
    }
}
