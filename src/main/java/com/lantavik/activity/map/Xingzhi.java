package com.lantavik.activity.map;

public class Xingzhi {
	public static String getIndustry(int i){
		String companyIndustry="";
		switch (i) {
		case 0:
			companyIndustry="不限";

			break;
		case 1:
			companyIndustry="生产";

			break;
		case 2:
			companyIndustry="贸易";

			break;
		case 3:
			companyIndustry="工贸";

			break;
		case 4:
			companyIndustry="行政";

			break;
		case 5:
			companyIndustry="事业";

			break;
		case 6:
			companyIndustry="物流";

			break;
		case 7:
			companyIndustry="金融";

			break;
		case 8:
			companyIndustry="证券";

			break;
		case 9:
			companyIndustry="服务";

			break;
		case 10:
			companyIndustry="媒体";

			break;
		case 11:
			companyIndustry="其他";

			break;

		}
		return companyIndustry;
	}
}
