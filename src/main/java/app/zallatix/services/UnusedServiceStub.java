/*
 * Declares an empty package-private class with no members.
 */
package app.zallatix.services;

class UnusedServiceStub {
}
