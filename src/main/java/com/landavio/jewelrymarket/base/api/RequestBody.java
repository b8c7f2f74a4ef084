package com.landavio.jewelrymarket.base.api;

/**
 * Base of every request body. Subclass fields go out as the JSON "body", by field name; this class
 * declares none, so no subclass field clashes with it.
 */
public class RequestBody {
}
