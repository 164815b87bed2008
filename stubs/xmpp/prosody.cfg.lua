-- Local XMPP server for the game rooms (stands in for the game's chat server).
-- Placeholders to fill before starting:
--   @C2S_PORT@  client port, e.g. 5222
--   @DATA_DIR@  absolute path of a writable directory (data and pid file)
-- Start: prosody --config <filled copy of this file> -F &
-- The app logs in anonymously to the domain "localhost", the server stand-in to its account
-- gameserver@server.localhost; rooms live at <roomname>@conference.localhost.

run_as_root = true
data_path = "@DATA_DIR@"
pidfile = "@DATA_DIR@/prosody.pid"
log = { info = "@DATA_DIR@/prosody.log"; error = "@DATA_DIR@/prosody.err" }

interfaces = { "127.0.0.1" }
c2s_ports = { @C2S_PORT@ }
s2s_ports = { }
component_ports = { }
http_ports = { }
https_ports = { }

-- the game-server stand-in's own account (made by prosody.sh) may send announcements to everyone online
admins = { "gameserver@server.localhost" }
modules_enabled = { "announce"; "disco"; "roster"; "saslauth"; "ping"; "posix"; }
modules_disabled = { "s2s"; "tls"; }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
storage = "internal"

VirtualHost "localhost"
    authentication = "anonymous"

VirtualHost "server.localhost"
    authentication = "internal_hashed"

Component "conference.localhost" "muc"
    muc_room_locking = false
    restrict_room_creation = false
    -- rooms carry live game events only: a player who joins gets no replay of earlier ones
    -- (the app reads the room's state with GetRoomInfoService when its game screen opens)
    max_history_messages = 0
