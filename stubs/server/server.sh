#!/usr/bin/env bash
# Starts or stops the backend stand-in (Server.java) in the background, from the project root.
#   bash stubs/server/server.sh start   # waits until it answers on its port
#   bash stubs/server/server.sh stop
set -eu
cd "$(dirname "$0")/../.."
pidfile=target/server.pid
port=$(sed -n 's/^port=//p' stubs/server/server.properties)
case "${1:-}" in
  start)
    mkdir -p target
    if [ -f "$pidfile" ] && kill -0 "$(cat "$pidfile")" 2>/dev/null; then exit 0; fi
    # ZXing's core draws the promotion QR code; it comes from the local Maven repository, fetched when missing.
    zxing=$HOME/.m2/repository/com/google/zxing/core/3.3.3/core-3.3.3.jar
    [ -f "$zxing" ] || mvn -B -q dependency:get -Dartifact=com.google.zxing:core:3.3.3
    java -cp "$zxing" stubs/server/Server.java >> target/server.log 2>&1 &
    echo $! > "$pidfile"
    for _ in $(seq 1 60); do
      (echo > "/dev/tcp/127.0.0.1/$port") 2>/dev/null && exit 0
      sleep 1
    done
    echo "backend stand-in did not start: see target/server.log" >&2; exit 1 ;;
  stop)
    if [ -f "$pidfile" ]; then
      pid=$(cat "$pidfile")
      kill "$pid" 2>/dev/null || true
      while kill -0 "$pid" 2>/dev/null; do sleep 0.2; done
    fi
    rm -f "$pidfile" ;;
  *) echo "usage: $0 start|stop" >&2; exit 2 ;;
esac
