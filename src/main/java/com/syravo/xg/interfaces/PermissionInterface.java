package com.syravo.xg.interfaces;

public interface PermissionInterface {

}
