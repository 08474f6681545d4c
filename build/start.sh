#!/bin/bash
# Starts the program under Robolectric (src/test/java/com/uupet/AppLauncher.java): bash build/start.sh [steps-file]
# Screenshots need native graphics, which Robolectric's runtime here has on x86_64 only.
cd "$(dirname "$0")/.." || exit 1
steps=""
[ -n "$1" ] && steps=$(realpath "$1")
graphics=""
[ "$(uname -m)" = x86_64 ] && graphics="-Drobolectric.graphicsMode=NATIVE"
exec mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false -Dapp.steps="$steps" \
  -Drobolectric.extraArgs="$graphics"
