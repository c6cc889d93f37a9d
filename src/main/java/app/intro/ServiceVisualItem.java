/*
 * Immutable value holding an icon resource, an id and a title; equality, hashing and the text form
 * are all based on these three fields.
 */
package app.intro;

public final class ServiceVisualItem {
    public final int iconRes;
    public final String id;
    public final String title;

    public ServiceVisualItem(int iconRes, String id, String title) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ServiceVisualItem) {
                ServiceVisualItem serviceVisualItem = (ServiceVisualItem) obj;
                // id and title are dereferenced here, so a null id or title in this instance
                // throws NullPointerException; hashCode needs the same.
                if (this.id.equals(serviceVisualItem.id) && this.title.equals(serviceVisualItem.title) && this.iconRes == serviceVisualItem.iconRes) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: id hash 1, title hash 2, iconRes 3 gives (1*31+2)*31+3 = 1026.
        return (this.id.hashCode() * 31 + this.title.hashCode()) * 31 + this.iconRes;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ServiceVisualItem(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", iconRes=");
        sb.append(this.iconRes);
        // These four fields are printed as fixed null text; this class does not store them.
        sb.append(", backgroundColor=null, borderColor=null, iconTint=null, contentDescription=null)");
        return sb.toString();
    }
}
