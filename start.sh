#!/bin/sh
# Starts the app under Robolectric and prints what the screen shows; the arguments pick the start
# (see README.md and src/test/java/com/dalvivik/android/developertools/AppStart.java).
# BUILD_DIR=<dir> builds into another directory than target/.
cd "$(dirname "$0")" && APP_START="$*" exec mvn -B -q test ${BUILD_DIR:+-Dbuild.dir=$BUILD_DIR} -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
