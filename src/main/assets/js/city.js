[
  {"name": "北京市", "city": [{"name": "北京市", "districtAndCounty": ["东城区", "西城区", "朝阳区", "海淀区"]}]},
  {"name": "上海市", "city": [{"name": "上海市", "districtAndCounty": ["黄浦区", "徐汇区", "浦东新区"]}]},
  {"name": "山东省", "city": [
    {"name": "济南市", "districtAndCounty": ["历下区", "市中区", "槐荫区"]},
    {"name": "青岛市", "districtAndCounty": ["市南区", "市北区", "黄岛区"]},
    {"name": "潍坊市", "districtAndCounty": ["潍城区", "奎文区", "寿光市", "青州市"]},
    {"name": "烟台市", "districtAndCounty": ["芝罘区", "莱山区"]}]},
  {"name": "江苏省", "city": [
    {"name": "南京市", "districtAndCounty": ["玄武区", "秦淮区", "鼓楼区"]},
    {"name": "苏州市", "districtAndCounty": ["姑苏区", "吴中区"]}]},
  {"name": "浙江省", "city": [
    {"name": "杭州市", "districtAndCounty": ["上城区", "西湖区", "滨江区"]},
    {"name": "宁波市", "districtAndCounty": ["海曙区", "鄞州区"]}]},
  {"name": "广东省", "city": [
    {"name": "广州市", "districtAndCounty": ["越秀区", "天河区", "海珠区"]},
    {"name": "深圳市", "districtAndCounty": ["福田区", "南山区", "宝安区"]}]}
]
