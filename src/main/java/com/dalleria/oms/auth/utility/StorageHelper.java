package com.dalleria.oms.auth.utility;

public class StorageHelper {
}
