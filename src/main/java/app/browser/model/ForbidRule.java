/*
 * An empty public class with no fields or methods.
 */
package app.browser.model;

public class ForbidRule {
}
