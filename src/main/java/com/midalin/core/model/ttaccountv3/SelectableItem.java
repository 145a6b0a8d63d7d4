/*
 * Holds an id and a name, plus selected and visible flags stored as the strings "1" and "0". Each
 * flag has a raw string accessor, a boolean test and a boolean setter that writes one of the two
 * strings.
 */
package com.midalin.core.model.ttaccountv3;

public class SelectableItem {
    private String id;
    private String name;
    private String selected;
    private String visible;

    /**
     * Both flags default to "1", so a new item counts as selected and visible. Id and name stay
     * null until set.
     */
    public SelectableItem() {
        selected ="1";
        visible = "1";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSelected() {
        return selected;
    }

    public boolean isSelected() {
        // Only the exact string "1" counts as true; "0", null, "true" or any other text stored
        // through the string setter reads as false.
        return "1".equals(selected);
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public void setSelected(boolean selected) {
        if (selected)
        {
            this.selected = "1";
        }
        else
        {
            this.selected = "0";
        }
    }

    public String getVisible() {
        return visible;
    }

    public boolean isVisible() {
        return "1".equals(visible);
    }


    public void setVisible(String visible) {
        this.visible = visible;
    }

    public void setVisible(boolean visible) {
        if (visible)
        {
            this.visible = "1";
        }
        else
        {
            this.visible = "0";
        }
    }
}
