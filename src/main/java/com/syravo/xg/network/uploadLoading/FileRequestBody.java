package com.syravo.xg.network.uploadLoading;

public class FileRequestBody<T> {}
