#!/usr/bin/env python3
"""Stand-in for the more-apps server, which can't be had here.

It answers MoreApps' POST to /More%20Apps/json.php (form field categoryName) with
{"frontlink": [{"logo": ..., "link_path": ...}]}: the entries of apps.json, beside this file,
whose category matches. Start it as root: python3 stubs/moreapps/server.py [port] (default 80).
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs

APPS = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'apps.json')


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        if self.path != '/More%20Apps/json.php':
            self.send_error(404)
            return
        form = parse_qs(self.rfile.read(int(self.headers.get('Content-Length', 0))).decode())
        category = form.get('categoryName', [''])[0]
        with open(APPS) as f:
            apps = [{'logo': a['logo'], 'link_path': a['link_path']}
                    for a in json.load(f) if a['category'] == category]
        body = json.dumps({'frontlink': apps}).encode()
        self.send_response(200)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


HTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 80), Handler).serve_forever()
