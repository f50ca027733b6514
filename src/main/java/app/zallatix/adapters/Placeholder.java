/*
 * An empty package-private class with no fields or methods.
 */
package app.zallatix.adapters;

class Placeholder {
}
