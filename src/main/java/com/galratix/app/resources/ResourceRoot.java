/*
 * Declares an empty final class with no fields or methods.
 */
package com.galratix.app.resources;

public final class ResourceRoot {
}
