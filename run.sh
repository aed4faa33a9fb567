#!/bin/sh
# ./run.sh test   installs what is missing, starts the XMPP server, builds and runs every test
# ./run.sh start  launches AppStart under Robolectric against the app-server stand-in and prints the home
set -e
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || ! command -v prosody >/dev/null \
	|| [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
	apt-get update && DEBIAN_FRONTEND=noninteractive apt-get install -y aapt android-framework-res prosody
fi
case "$1" in
test)
	mkdir -p target/prosody
	prosody -D --config stubs/prosody.cfg.lua >/dev/null
	trap 'kill -TERM $(cat target/prosody/prosody.pid)' EXIT
	mvn -B test ;;
start)
	mvn -B -q test -Dtest=ShowHome ;;
*)
	echo "usage: $0 test|start" >&2
	exit 2 ;;
esac
