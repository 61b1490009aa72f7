/*
 * A package-private interface that declares no methods.
 */
package app.browser.web;

interface WebPageCallback {
}
