-- XMPP server for XmppConnManager's tests and runs: Debian's prosody on 127.0.0.1:5225, no TLS.
-- Started by run.sh from the project root (paths are relative to it; the pidfile to data_path).
run_as_root = true
data_path = "target/prosody"
certificates = "target/prosody"
pidfile = "prosody.pid"
modules_enabled = { "roster"; "saslauth"; "disco"; "ping"; "posix" }
c2s_ports = { 5225 }
c2s_interfaces = { "127.0.0.1" }
s2s_ports = { }
c2s_require_encryption = false
VirtualHost "127.0.0.1"
