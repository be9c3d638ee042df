/*
 * Immutable title, url and description of a page to share, built by PageInfoCallback. equals and
 * hashCode both cover all three fields.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

public final class SharePayload {

    public final String title;

    public final String url;

    public final String desc;

    public SharePayload(String title, String url, String desc) {
        this.title = title;
        this.url = url;
        this.desc = desc;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SharePayload)) {
            return false;
        }
        SharePayload sharePayload = (SharePayload) other;
        // Intrinsics.areEqual treats two nulls as equal, so payloads with null fields can still
        // compare equal.
        if (!Intrinsics.areEqual(this.title, sharePayload.title) || !Intrinsics.areEqual(this.url, sharePayload.url) || !Intrinsics.areEqual(this.desc, sharePayload.desc)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // title and url are dereferenced, so they must be non-null; a null desc counts as 0. For
        // example, title "a" (97), url "b" (98) and desc null give ((98 + 97*31) * 31) + 0 = 3105
        // * 31 = 96255.
        int hash = ((this.url.hashCode() + (this.title.hashCode() * 31)) * 31) + (this.desc == null ? 0 : this.desc.hashCode());
        return hash;
    }

    public final String toString() {
        // The output reads like SharePayload(title=a, url=b, desc=null).
        StringBuilder sb = new StringBuilder("SharePayload(title=");
        sb.append(this.title);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", desc=");
        sb.append(this.desc);
        sb.append(")");
        return sb.toString();
    }
}
