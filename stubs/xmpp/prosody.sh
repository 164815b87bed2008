#!/usr/bin/env bash
# Starts or stops the local XMPP server (Debian's prosody) that stands in for the game's chat server.
#   bash stubs/xmpp/prosody.sh start [port]   (a free port by default) fills prosody.cfg.lua into target/prosody, makes the
#                                             server stand-in's account, starts prosody in the background and prints its
#                                             client port once it listens
#   bash stubs/xmpp/prosody.sh stop           stops it by its pid
set -eu
cd "$(dirname "$0")/../.."
dir="$PWD/target/prosody"
case "${1:-}" in
  start)
    port="${2:-$(python3 -c 'import socket; s = socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1])')}"
    mkdir -p "$dir"
    sed -e "s|@C2S_PORT@|$port|" -e "s|@DATA_DIR@|$dir|g" stubs/xmpp/prosody.cfg.lua > "$dir/prosody.cfg.lua"
    prosodyctl --config "$dir/prosody.cfg.lua" register gameserver server.localhost gameserver > "$dir/register.log" 2>&1
    prosody --config "$dir/prosody.cfg.lua" -F > "$dir/console.log" 2>&1 &
    echo $! > "$dir/run.pid"
    for _ in $(seq 100); do
      if (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; then echo "$port"; exit 0; fi
      sleep 0.1
    done
    echo "prosody did not start; see $dir" >&2; exit 1 ;;
  stop)
    [ -f "$dir/run.pid" ] && kill "$(cat "$dir/run.pid")" 2>/dev/null || true
    rm -f "$dir/run.pid" ;;
  *) echo "usage: $0 start [port] | stop" >&2; exit 2 ;;
esac
