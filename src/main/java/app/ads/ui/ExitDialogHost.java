/*
 * Marker interface with no members.
 */
package app.ads.ui;

interface ExitDialogHost {
}
