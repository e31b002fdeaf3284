#!/usr/bin/env bash
# Starts the app as a phone does, hosted by Robolectric (src/test/java/com/velvefen/focus/AppHost.kt):
# the backend stand-in first, then the launcher activity and each activity it starts.
set -eu
cd "$(dirname "$0")"
bash stubs/server/server.sh start
trap 'bash stubs/server/server.sh stop' EXIT
graphics=LEGACY
[ "$(uname -m)" = x86_64 ] && graphics=NATIVE   # Robolectric's native graphics has no Arm Linux library
mvn -B -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false -Drobolectric.graphicsMode=$graphics
