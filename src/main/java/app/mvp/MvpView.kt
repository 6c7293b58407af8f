/*
 * Marker interface with no members, used as the bound for Presenter views.
 */
package app.mvp

interface MvpView
