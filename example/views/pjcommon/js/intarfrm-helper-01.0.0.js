// STAND-IN: the framework's client helper script is not among these sources and cannot be had.
// This file only gives the helper name that getJsHelperName writes; it does nothing.
