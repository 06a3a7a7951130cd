package com.syravo.xg.models;

public class CommentModel {

}
