/*
 * Serializable event that holds a position and a type. The constructor and setters store whatever
 * they are given, including null, while the getters return an empty string in place of null.
 */
package com.ralrilin.auction.event;

import java.io.Serializable;

public class BatchEvent implements Serializable {

    private String position;
    private String type;

    public BatchEvent(String position, String type) {
        this.position = position;
        this.type = type;
    }

    public String getPosition() {
        return position == null ? "" : position;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setType(String type) {
        this.type = type;
    }
}
