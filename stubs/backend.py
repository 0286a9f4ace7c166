#!/usr/bin/env python3
"""Stand-in for the app's server (python3 stubs/backend.py): answers its form POSTs from data.json."""
import json, os
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl

CATE = json.load(open(os.path.join(os.path.dirname(__file__), "data.json"), encoding="utf-8"))


def reply(path, form):
    if path == "class":
        return {"cate": CATE}
    for c in CATE:  # without a cid, the first category
        if c["id"] == form.get("cid", CATE[0]["id"]):
            if path == "message":
                return c["panel"]
            return [g for g in c["goods"] if form.get("keyword", "") in g["name"]]
    raise LookupError("分类不存在")


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        form = dict(parse_qsl(self.rfile.read(int(self.headers["Content-Length"] or 0)).decode()))
        try:
            answer = {"success": "1", "msg": "", "data": reply(self.path.split("/")[-1], form)}
        except LookupError as e:
            answer = {"success": "0", "msg": str(e)}
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.end_headers()
        self.wfile.write(json.dumps(answer, ensure_ascii=False).encode())


server = ThreadingHTTPServer(("localhost", 8765), Handler)
print("listening", flush=True)
server.serve_forever()
