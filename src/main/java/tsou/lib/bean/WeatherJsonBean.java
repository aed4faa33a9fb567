package tsou.lib.bean;

/** 天气: today's weather and the city */
public class WeatherJsonBean {
	private Weather weather0;
	private City city;

	public Weather getWeather0() {
		return weather0;
	}

	public City getCity() {
		return city;
	}

	public static class Weather {
		private String temperature;
		private String logo;

		public String getTemperature() {
			return temperature;
		}

		/** name of the raw icon */
		public String getLogo() {
			return logo;
		}
	}

	public static class City {
		private String city;

		public String getCity() {
			return city;
		}
	}
}
