#!/bin/sh
# Builds the app and runs all its tests, with the database stand-in started for them and stopped after.
set -e
cd "$(dirname "$0")"
npm ci --prefix stubs/firebase-server --no-audit --no-fund
setsid npm start --prefix stubs/firebase-server &
trap 'kill -- -$!' EXIT
mvn -B test
