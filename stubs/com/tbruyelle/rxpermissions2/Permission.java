// Stand-in for RxPermissions' Permission (com.tbruyelle.rxpermissions2), a library no registry serves: the answer to one
// runtime permission request.
package com.tbruyelle.rxpermissions2;

public class Permission {

    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
