package app.googlefit
