/*
 * A selectable promotion entry with a string id, a checked flag and several int prices and types,
 * compared by value through equals and hashCode.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;

public class PromoteItem implements Serializable {

    public String id;

    public boolean isChecked;

    public int subPrice;

    public int type;
    public int subType;
    public int price;
    public int startPrice;

    public String getId() {
        // A null id reads as "", which lets equals and hashCode work without throwing, and makes
        // an item with a null id equal to one with id "".
        if (id == null) return "";
        return id;
    }

    public int getPrice() {
        return price;
    }

    public int getStartPrice() {
        return startPrice;
    }

    public int getSubPrice() {
        return subPrice;
    }

    public int getSubType() {
        return subType;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setStartPrice(int startPrice) {
        this.startPrice = startPrice;
    }

    public void setSubPrice(int subPrice) {
        this.subPrice = subPrice;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only price, checked state and id decide equality; type, subType, subPrice and startPrice
        // are ignored, so items that differ only in those fields are equal.
        if (!(obj instanceof PromoteItem)) {
            return false;
        }
        PromoteItem item = (PromoteItem) obj;
        if (getPrice() != item.getPrice()) {
            return false;
        }
        if (isChecked() != item.isChecked()) {
            return false;
        }
        return getId().equals(item.getId());
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal items always hash equal; e.g. id "a"
        // (hash 97), price 5, checked: (97*31+5)*31+1 = 93373. Calling setChecked changes the
        // hash, so an item held in a hash-based set must be removed before the change and re-added
        // after it.
        int result = getId().hashCode();
        result = (31 * result) + getPrice();
        result = (31 * result) + (isChecked() ? 1 : 0);
        return result;
    }
}
