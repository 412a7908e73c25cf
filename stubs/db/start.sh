#!/bin/bash
# Stand-in database: a PostgreSQL cluster under target/pgdata-<port> that stands in for the Oracle
# databases. Starts it on the port in src/main/resources/serdesass.properties (or joins the server
# already listening there), then (re)creates one database per folder of stubs/db and loads that
# folder's *.sql files in name order. Safe to run again: it reloads the sample data.
set -e
cd "$(dirname "$0")/../.."
ROOT=$(pwd)
PROPS=src/main/resources/serdesass.properties
prop() { sed -n "s/^$1=//p" "$PROPS" | tr -d '\r'; }
PORT=${DB_PORT:-$(prop db.port)}; DBUSER=$(prop db.user); DBPASS=$(prop db.password)
BIN=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -1)
DATA=$ROOT/target/pgdata-$PORT
RUN=""
if [ "$(id -u)" = 0 ]; then
  RUN="runuser -u postgres --"
  mkdir -p "$ROOT/target"
  # the server runs as postgres: where it cannot reach target/, the cluster goes under /tmp
  $RUN test -x "$ROOT/target" || DATA=/tmp/serdesass-pgdata-$PORT
fi

if ! $BIN/pg_isready -q -h localhost -p "$PORT"; then
  if [ ! -f "$DATA/PG_VERSION" ]; then
    mkdir -p "$DATA"
    [ -n "$RUN" ] && chown postgres "$DATA"
    $RUN $BIN/initdb -D "$DATA" -U postgres -A trust -E UTF8 --locale=C.UTF-8 >/dev/null
  fi
  [ -n "$RUN" ] && chown postgres "$DATA"
  $RUN $BIN/pg_ctl -D "$DATA" -l "$DATA/server.log" -o "-p $PORT -k /tmp -c listen_addresses=localhost" -w start >/dev/null
fi

psql_su() { PGOPTIONS="-c client_min_messages=warning" $RUN psql -h localhost -p "$PORT" -U postgres -v ON_ERROR_STOP=1 -q "$@"; }
psql_su -d postgres -tc "select 1 from pg_roles where rolname = '$DBUSER'" | grep -q 1 \
  || psql_su -d postgres -c "create role $DBUSER login superuser password '$DBPASS'"
for dir in stubs/db/*/; do
  db=$(basename "$dir")
  psql_su -d postgres -c "drop database if exists $db with (force)" -c "create database $db owner $DBUSER"
  for sql in $(ls "$dir"*.sql | sort); do
    PGPASSWORD=$DBPASS psql -h localhost -p "$PORT" -U "$DBUSER" -d "$db" -v ON_ERROR_STOP=1 -q -f "$sql" >/dev/null
  done
done
echo "stand-in database ready on port $PORT"
